/*
 * Two account roles the code tells apart: ME and PARTNER.
 */
package unnamed;

public enum AccountType {
   ME,
   PARTNER;
}
