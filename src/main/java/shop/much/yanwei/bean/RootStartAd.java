/*
 * Namespaces ColumnsBean, the mutable record the launch screen keeps for an advert; the outer
 * class has no members of its own.
 */
package shop.much.yanwei.bean;

/**
 * Launch advert as the launch screen keeps it locally.
 */
public class RootStartAd {

    /**
     * A plain holder: each setter overwrites one field with no checks, so null or empty values are
     * stored as given.
     */
    public static class ColumnsBean {

        public String sid;
        private String pic;
        private int type;
        private String ad_id;
        private String out_addr;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getOut_addr() {
            return out_addr;
        }

        public void setOut_addr(String out_addr) {
            this.out_addr = out_addr;
        }
    }
}
