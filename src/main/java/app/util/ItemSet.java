/*
 * Wraps a private insertion-ordered set of objects in a final class with no other members.
 */
package app.util;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ItemSet {
  private final Set<Object> items = new LinkedHashSet<>();

  
}
