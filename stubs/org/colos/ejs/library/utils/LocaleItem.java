/* Stand-in for the EJS library's LocaleItem: a java.util.Locale. */
package org.colos.ejs.library.utils;

import java.util.Locale;

public class LocaleItem {
  private final Locale locale;

  private LocaleItem(Locale _locale) { locale = _locale; }

  /** Parses a name such as "es_ES" or "en". */
  public static LocaleItem getLocaleItem(String _name) {
    String[] parts = _name.split("_");
    return new LocaleItem(new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
  }

  @Override
  public String toString() { return locale.toString(); }
}
