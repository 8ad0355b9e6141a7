package shop.much.yanwei.system.location;

import com.baidu.location.BDLocationListener;

/**
 * Receives the fixes of a LocationHelper.
 */
public interface LocationListener extends BDLocationListener {
}
