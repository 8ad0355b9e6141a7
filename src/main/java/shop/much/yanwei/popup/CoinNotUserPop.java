package shop.much.yanwei.popup;

/**
 * Placeholder type of the checkout screen's field for a "coins cannot be used" notice; the screen
 * declares the field but never shows the notice, so the type has no members.
 */
public class CoinNotUserPop {
}
