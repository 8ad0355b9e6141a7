package shop.much.yanwei.http;

/**
 * Paging block of a list response; pageCount is the number of pages available.
 */
public class Pagination {

    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }
}
