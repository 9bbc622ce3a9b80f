/*
 * Holds one ProviderDelegate, fixed at construction.
 */
package unnamed;

public final class ProviderHolder {
    public final ProviderDelegate provider;

    public ProviderHolder(ProviderDelegate providerDelegate) {
        this.provider = providerDelegate;
    }
}
