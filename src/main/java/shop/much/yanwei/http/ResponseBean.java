package shop.much.yanwei.http;

/**
 * The generic envelope most endpoints answer with: a code (200 means success), a message and the
 * payload in data. Paged lists also carry a pagination block.
 */
public class ResponseBean<T> {

    private int code;
    private String message;
    private T data;
    private Pagination pagination;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Pagination getPagination() {
        return pagination;
    }
}
