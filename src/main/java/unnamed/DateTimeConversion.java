/*
 * Formats one %t or %T argument for a Formatter by rebuilding the Java format pattern from the
 * spec and handing it to String.format.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/** Handles {@code %t} and {@code %T} date/time conversions. */
public final class DateTimeConversion extends MessageSource {
  public final Conversion conversion;

  public DateTimeConversion(FormatSpec spec, int index, Conversion conversion) {
    super(spec, index);
    this.conversion = conversion;
    StringBuilder format = new StringBuilder("%");
    spec.appendFlags(format);
    format.append(spec.isUppercase() ? 'T' : 't').append(conversion.symbol);
  }

  @Override
  public final void format(Formatter formatter, Object arg) {
    FormatSpec spec = (FormatSpec) this.spec;
    StringBuilder out = (StringBuilder) formatter.output;
    char dateTimeConversion = conversion.symbol;
    // Only Date, Calendar and Long take the date/time path; any other argument goes to
    // appendGeneral, always with a lowercase %t pattern.
    if (!(arg instanceof Date
        || arg instanceof Calendar
        || arg instanceof Long)) {
      Formatter.appendGeneral(out, arg, "%t" + dateTimeConversion);
      return;
    }
    // For an uppercase spec whose flags append nothing and whose symbol is 'Y', the pattern is
    // "%TY", formatted in FormatUtils.LOCALE.
    StringBuilder format = new StringBuilder("%");
    spec.appendFlags(format);
    format.append(spec.isUppercase() ? 'T' : 't').append(dateTimeConversion);
    out.append(String.format(FormatUtils.LOCALE, format.toString(), arg));
  }
}
