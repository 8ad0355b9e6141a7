package shop.much.yanwei.architecture.cart.entity;

/**
 * Total of the checked cart lines and the discount on it, as text.
 */
public class AmountBean {

    private String amount;
    private String discountAmount;

    public String getAmount() {
        return amount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }
}
