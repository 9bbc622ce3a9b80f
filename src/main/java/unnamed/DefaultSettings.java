/*
 * Concrete SettingsBase that adds nothing, built with or without an EventHost.
 */
package unnamed;

public class DefaultSettings extends SettingsBase {
    public DefaultSettings(EventHost host) {
        super(host);
    }

    public DefaultSettings() {
        super();
    }
}
