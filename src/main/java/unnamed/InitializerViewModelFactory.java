/*
 * Creates view models by finding the first initializer whose modelClass equals the key of the
 * requested class and calling its factory with the creation extras. If no initializer matches, or
 * the matching factory returns null, the error "No initializer set for given class" is raised with
 * the class name through SpanEnd.
 */
package unnamed;

import java.util.Arrays;

public final class InitializerViewModelFactory implements ViewModelFactory {
   public final ViewModelInitializer[] initializers;

   public InitializerViewModelFactory(ViewModelInitializer... initializers) {
      this.initializers = initializers;
   }

   @Override
   public ViewModel create(Class modelClass, CreationExtras extras) {
      ClassKey key = ClassKeys.keyOf(modelClass);
      ViewModelInitializer[] source = this.initializers;
      // The search runs over a copy of the array, not the stored array itself.
      ViewModelInitializer[] copies = Arrays.copyOf(source, source.length);
      int count = copies.length;

      ViewModelInitializer match = null;
      for(int index = 0; index < count; ++index) {
         ViewModelInitializer candidate = copies[index];
         // Only the first initializer for a class is used; any later duplicates are never reached.
         if (candidate.modelClass.equals(key)) {
            match = candidate;
            break;
         }
      }

      ViewModel viewModel;
      if (match != null) {
         viewModel = (ViewModel)match.factory.create(extras);
      } else {
         viewModel = null;
      }

      if (viewModel != null) {
         return viewModel;
      }

      SpanEnd.throwIllegalArgument(
         ProtoUtil.concat("No initializer set for given class ", key.getName())
      );
      return null;
   }
}
