/*
 * Builds a ResolveResult from a request and its context, with a shared DefaultResolver exposed as
 * DEFAULT.
 */
package unnamed;

public interface ResultFactory {
   DefaultResolver DEFAULT = new DefaultResolver();

   ResolveResult create(ResolveRequest request, ResolveContext context);
}
