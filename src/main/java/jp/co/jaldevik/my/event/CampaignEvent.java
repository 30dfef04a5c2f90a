/*
 * Carries a campaign event kind and a flag, both fixed at construction.
 */
package jp.co.jaldevik.my.event;

/**
 * Posted on the EventBus when the campaign data is loaded (INIT) or must be loaded again
 * (RELOAD); reload tells whether the pages reload from the server.
 */
public class CampaignEvent {

    /** Kind of the event. */
    public enum CampaignEventType {
        INIT,
        RELOAD
    }

    private final CampaignEventType type;
    /**
     * Read through isForceReload. The flag is independent of type, so an INIT event can carry true
     * as well.
     */
    private final boolean reload;

    public CampaignEvent(CampaignEventType type, boolean reload) {
        this.type = type;
        this.reload = reload;
    }

    public CampaignEventType getType() {
        return type;
    }

    public boolean isForceReload() {
        return reload;
    }
}
