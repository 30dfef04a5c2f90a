/*
 * Bundles a key group, a session, API info, a card responder and two schedulers in mutable public
 * fields.
 */
package app.chip;

import app.flow.task.MultiTask;
import app.keys.KeyGroup;

public final class SessionComponents2 {
    public FlowScheduler primaryScreen;
    public KeyGroup request;
    public FlowScheduler secondaryScreen;
    public MultiTask session;
    public ApiInfoHolder settings;
    public CardResponder storage;

    /**
     * The parameter types are narrower than the fields: a CardResponseMapper is stored as a
     * CardResponder, and each ResultCallback2 is stored as a FlowScheduler.
     */
    public SessionComponents2(KeyGroup keyGroup, MultiTask multiTask, ApiInfoHolder resultHolder2, CardResponseMapper cardResponseMapper, ResultCallback2 resultCallback2, ResultCallback2 resultCallback22) {
        this.request = keyGroup;
        this.session = multiTask;
        this.settings = resultHolder2;
        this.storage = cardResponseMapper;
        this.primaryScreen = resultCallback2;
        this.secondaryScreen = resultCallback22;
    }
}
