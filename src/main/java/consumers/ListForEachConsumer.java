/*
 * Adapts a per-element Consumer into a BiConsumer over map entries: the key is ignored and the
 * consumer runs on each item of the value list.
 */
package consumers;

import java.util.LinkedList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class ListForEachConsumer implements BiConsumer {
   public final Consumer consumer;

   public ListForEachConsumer(Consumer consumer) {
      this.consumer = consumer;
   }

   /**
    * The value must be a LinkedList; any other type throws ClassCastException.
    */
   @Override
   public final void accept(Object key, Object list) {
      ((LinkedList)list).forEach(this.consumer);
   }
}
