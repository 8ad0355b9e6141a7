package shop.much.yanwei.architecture.wallet.bean;

/**
 * The user's gold coins, as text: the usable balance and the amount still waiting for
 * settlement.
 */
public class CoinStatusBean {

    private String balance;
    private String preSettlementBalance;

    public String getBalance() {
        return balance;
    }

    public String getPreSettlementBalance() {
        return preSettlementBalance;
    }
}
