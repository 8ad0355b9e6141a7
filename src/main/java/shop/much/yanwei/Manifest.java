/*
 * Declares custom permission name strings as constants, grouped under the nested permission class.
 */
package shop.much.yanwei;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "shop.much.huachengfei.permission.C2D_MESSAGE";

    public static final String MESSAGE = "shop.much.huachengfei.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "shop.much.huachengfei.permission.MIPUSH_RECEIVE";
  }
}
