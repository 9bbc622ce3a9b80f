/*
 * Immutable profile record of seven strings with field-by-field equals, hashCode and toString;
 * only displayName and partnerName may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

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
    // Each getClass call throws NullPointerException for a null required field before any field is
    // assigned, so displayName and partnerName are the only nullable fields.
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
      // displayName and partnerName are compared with Intrinsics.areEqual, since the constructor
      // accepts null for both.
      return Intrinsics.areEqual(this.uid, that.uid)
          && Intrinsics.areEqual(this.accountId, that.accountId)
          && Intrinsics.areEqual(this.displayName, that.displayName)
          && Intrinsics.areEqual(this.email, that.email)
          && Intrinsics.areEqual(this.photoUrl, that.photoUrl)
          && Intrinsics.areEqual(this.partnerUid, that.partnerUid)
          && Intrinsics.areEqual(this.partnerName, that.partnerName);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts from uid.hashCode()*31 and folds in accountId, displayName, email, photoUrl
    // and partnerUid in that order through HashUtils.combine with 31, so any change to the field
    // order changes every hash.
    int h = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
        HashUtils.combine(uid.hashCode() * 31, 31, accountId), 31, displayName), 31, email),
        31, photoUrl), 31, partnerUid);
    // A null partnerName contributes 0.
    return (partnerName == null ? 0 : partnerName.hashCode()) + h;
  }

  @Override
  public String toString() {
    // The result reads UserProfile(uid=…, accountId=…, displayName=…, email=…, photoUrl=…,
    // partnerUid=…, partnerName=…), built across MessageBuilder and EnumUtils.
    StringBuilder builder = MessageBuilder.start(
        "UserProfile(uid=", uid, ", accountId=", accountId, ", displayName=");
    MessageBuilder.append(builder, displayName, ", email=", email, ", photoUrl=");
    MessageBuilder.append(builder, photoUrl, ", partnerUid=", partnerUid, ", partnerName=");
    return EnumUtils.finish(builder, partnerName, ")");
  }
}
