package unnamed;

public abstract class KeyProviderBase extends PresenceUtils {
    public abstract TypeUrlBytes getKeyType();
}
