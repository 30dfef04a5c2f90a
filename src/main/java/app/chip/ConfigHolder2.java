/*
 * Wraps an ActionTask. Every branch on kind stores the same config, so kind has no effect on the
 * result.
 */
package app.chip;

public final class ConfigHolder2 {

    public ActionTask config;

    public ConfigHolder2(ActionTask config, int kind) {

        if (kind != 1) {

            if (kind != 2) {

                this.config = config;

                return;

            }

            this.config = config;

            return;

        }

        this.config = config;

    }

}
