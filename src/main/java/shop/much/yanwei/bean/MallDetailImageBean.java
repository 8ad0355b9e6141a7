package shop.much.yanwei.bean;

import java.util.List;

/**
 * Images of a goods detail page sent by the page's script, and the index of the tapped one.
 */
public class MallDetailImageBean {

    private List<String> data;
    private int index;

    public List<String> getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }
}
