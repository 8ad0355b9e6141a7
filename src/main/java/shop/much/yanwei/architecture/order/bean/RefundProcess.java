package shop.much.yanwei.architecture.order.bean;

/**
 * Payload of IndexInterface.getConsultProcess; no member is read.
 */
public class RefundProcess {
}
