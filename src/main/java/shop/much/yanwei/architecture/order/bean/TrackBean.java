package shop.much.yanwei.architecture.order.bean;

/**
 * Payload of IndexInterface.getTranportData; no member is read.
 */
public class TrackBean {
}
