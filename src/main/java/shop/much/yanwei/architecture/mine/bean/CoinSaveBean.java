package shop.much.yanwei.architecture.mine.bean;

/**
 * Total amount the user saved with gold coins, as text.
 */
public class CoinSaveBean {

    private String savingAmountTotal;

    public String getSavingAmountTotal() {
        return savingAmountTotal;
    }
}
