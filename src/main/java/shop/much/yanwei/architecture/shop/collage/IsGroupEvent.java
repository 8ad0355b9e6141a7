package shop.much.yanwei.architecture.shop.collage;

/**
 * Posted when the collage detail learns whether the goods is a leader ("团长") group.
 */
public class IsGroupEvent {

    private boolean group;

    public IsGroupEvent(boolean group) {
        this.group = group;
    }

    public boolean isGroup() {
        return group;
    }
}
