package unnamed;

public final class UserProfile {
  public final String uid;
  public final String accountId;
  public final String displayName;
  public final String email;
  public final String photoUrl;
  public final String partnerUid;
  public final String partnerName;

  public UserProfile(
      String uid,
      String accountId,
      String displayName,
      String email,
      String photoUrl,
      String partnerUid,
      String partnerName) {
    // Calling getClass forces a NullPointerException for a null uid, accountId, email, photoUrl or
    // partnerUid. displayName and partnerName are not checked and may be null.
    uid.getClass();
    accountId.getClass();
    email.getClass();
    photoUrl.getClass();
    partnerUid.getClass();
    this.uid = uid;
    this.accountId = accountId;
    this.displayName = displayName;
    this.email = email;
    this.photoUrl = photoUrl;
    this.partnerUid = partnerUid;
    this.partnerName = partnerName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof UserProfile) {
      UserProfile that = (UserProfile) o;
      // displayName and partnerName are compared with Objects2.equal, since the constructor
      // accepts null for both.
      return Objects2.equal(this.uid, that.uid)
          && Objects2.equal(this.accountId, that.accountId)
          && Objects2.equal(this.displayName, that.displayName)
          && Objects2.equal(this.email, that.email)
          && Objects2.equal(this.photoUrl, that.photoUrl)
          && Objects2.equal(this.partnerUid, that.partnerUid)
          && Objects2.equal(this.partnerName, that.partnerName);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in order with multiplier 31, starting from uid.hashCode() * 31. Reordering
    // them changes every hash.
    int h = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
        HashUtils.combine(uid.hashCode() * 31, 31, accountId), 31, displayName), 31, email),
        31, photoUrl), 31, partnerUid);
    // A null partnerName contributes 0.
    return (partnerName == null ? 0 : partnerName.hashCode()) + h;
  }

  @Override
  public String toString() {
    StringBuilder builder = MessageBuilder.start(
        "UserProfile(uid=", uid, ", accountId=", accountId, ", displayName=");
    MessageBuilder.append(builder, displayName, ", email=", email, ", photoUrl=");
    MessageBuilder.append(builder, photoUrl, ", partnerUid=", partnerUid, ", partnerName=");
    return EnumUtils.finish(builder, partnerName, ")");
  }
}
