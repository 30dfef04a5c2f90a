package app.chip;

import app.flow.task.MultiTask;

/**
 * Every value of n stores config the same way, so n has no effect on the result.
 */
public final class ConfigHolder {

    public MultiTask config;

    public ConfigHolder(MultiTask config, int n) {
        switch (n) {
            default:
                this.config = config;
                break;
            case 1:
                this.config = config;
                break;
            case 2:
                this.config = config;
        }
    }
}
