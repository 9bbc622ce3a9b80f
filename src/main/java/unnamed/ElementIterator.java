package unnamed;

import java.util.Iterator;

public final class ElementIterator implements Iterator {

   public int cursor;
   public boolean canRemove;
   public int size;
   public int kind;
   public Object owner;


   public ElementIterator(ObjectList owner, int kind) {
      this(owner.size);
      this.kind = kind;
      this.owner = owner;
   }

   public ElementIterator(ObjectArray owner) {
      this(owner.size);
      this.kind = 2;
      this.owner = owner;
   }

   public ElementIterator(int size) {
      this.size = size;
   }

   @Override
   public final boolean hasNext() {
      return this.cursor < this.size;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         int cursor = this.cursor;
         int kind = this.kind;
         Object owner = this.owner;
         Object value;
         switch (kind) {
            case 0:
               value = ((ObjectList) owner).keyAt(cursor);
               break;
            case 1:
               value = ((ObjectList) owner).valueAt(cursor);
               break;
            default:
               value = ((ObjectArray)owner).items[cursor];
         }

         ++this.cursor;
         canRemove = true;
         return value;
      } else {
         Assertions.noSuchElement();
         return null;
      }
   }

   @Override
   public final void remove() {
      if (canRemove) {
         this.cursor -= 1;
         int kind = this.kind;
         Object owner = this.owner;
         switch (kind) {
            case 0:
               ((ObjectList)owner).removeAt(this.cursor);
               break;
            case 1:
               ((ObjectList)owner).removeAt(this.cursor);
               break;
            default:
               ((ObjectArray)owner).removeAt(this.cursor);
         }

         --this.size;
         canRemove = false;
      } else {
         Assert.fail("Call next() before removing an element.");
      }
   }
}
