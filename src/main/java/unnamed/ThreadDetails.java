/*
 * Value describing one thread by its name, importance and list of frames, with equality, hashing
 * and a text form over all three.
 */
package unnamed;

import java.util.List;

public final class ThreadDetails  extends ThreadInfo {
   public final String name;
   public final int importance;
   public final List frames;

   public ThreadDetails(String name, int importance, List frames) {
      this.name = name;
      this.importance = importance;
      this.frames = frames;
   }

   @Override
   public final boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else {
         if(obj instanceof ThreadInfo) {
            ThreadDetails other = (ThreadDetails)((ThreadInfo)obj);
            // Frames are compared with List.equals, so the lists match only when they hold equal
            // elements in the same order.
            if(this.name.equals(other.name) && this.importance == other.importance && this.frames.equals(other.frames)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Mixes name, importance and frames, in that order, by xor and multiplication by 1000003.
      return ((this.name.hashCode() ^ 1000003) * 1000003 ^ this.importance) * 1000003 ^ this.frames.hashCode();
   }

   @Override
   public final String toString() {
      String name = this.name;
      int importance = this.importance;
      String frames = String.valueOf(this.frames);
      // Example: "Thread{name=main, importance=4, frames=[]}" for an empty frame list.
      StringBuilder builder = new StringBuilder("Thread{name=");
      builder.append(name);
      builder.append(", importance=");
      builder.append(importance);
      builder.append(", frames=");
      builder.append(frames);
      builder.append("}");
      return builder.toString();
   }
}
