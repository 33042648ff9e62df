/*
 * Script value for undefined: its prototype is UNDEFINED, it converts to false and to NaN, and it
 * reports the type name "undefined". Calling a function on it throws IllegalStateException naming
 * that function.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class UndefinedValue implements ScriptValue {
   @Override
   public ScriptValue getObjectProto() {
      return ScriptValue.UNDEFINED;
   }

   @Override
   public ScriptValue callFunction(String functionName, ScriptObject function, ArrayList arguments) {
      throw new IllegalStateException("Undefined has no function ".concat(functionName));
   }

   public Boolean toBoolean() {
      return false;
   }

   @Override
   public Iterator keyIterator() {
      return null;
   }

   @Override
   public String getTypeName() {
      return "undefined";
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else {
         // Any UndefinedValue instance equals any other.
         return object instanceof UndefinedValue;
      }
   }

   @Override
   public Double toNumber() {
      return Double.NaN;
   }
}
