package unnamed;

/** Whom a partner purchase is for: the connected partner, or any account typed by its HoneyPair ID. */
public enum PartnerAccountType {
    CONNECTED_PARTNER,
    OTHER_ACCOUNT
}
