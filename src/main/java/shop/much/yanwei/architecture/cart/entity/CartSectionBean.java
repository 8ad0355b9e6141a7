/*
 * Wraps one row of a sectioned cart list. The header constructor uses the supplier name as the
 * header text and keeps the whole CartBean. The item constructor wraps a single CartBeanSub and
 * leaves mCartBean null until setCartBean is called.
 */
package shop.much.yanwei.architecture.cart.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CartSectionBean extends SectionEntity<CartBeanSub> {
    public static final int ITEM_LIKE_VIEW = 1;
    private int itemType;
    private boolean isShowEmpty;

    private CartBean mCartBean;

    public CartSectionBean(boolean isHeader, CartBean cartBean) {
        super(isHeader, cartBean.getSupplierName());
        mCartBean = cartBean;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isShowEmpty() {
        return isShowEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        isShowEmpty = showEmpty;
    }

    public CartSectionBean(CartBeanSub cartBeanSub) {
        super(cartBeanSub);
    }

    public CartBean getCartBean() {
        return mCartBean;
    }

    public void setCartBean(CartBean cartBean) {
        mCartBean = cartBean;
    }
}
