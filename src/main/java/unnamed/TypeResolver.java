/*
 * Resolves a symbol name by checking directMap first at any depth, then a source chosen by depth.
 * Depth 4 looks in typeMap and then fallbackMap; depth 1 forwards the request to another resolver
 * from delegateProvider when the policy has a delegate. Results from these later sources are
 * wrapped in WrappedSymbol and tagged with their origin. Any other depth, or a miss, returns null.
 */
package unnamed;

import java.util.Map;

public final class TypeResolver implements SymbolResolver
{
    public final Map directMap;
    public final Map fallbackMap;
    public final Map typeMap;
    public final DependencyFactory delegateProvider;
    public final ResolverPolicy policy;
    
    public TypeResolver(final Map directMap, final Map fallbackMap, final Map typeMap, final DependencyFactory delegateProvider, final ResolverPolicy policy) {
        super();
        this.directMap = directMap;
        this.fallbackMap = fallbackMap;
        this.typeMap = typeMap;
        this.delegateProvider = delegateProvider;
        this.policy = policy;
    }
    
    @Override
    public final Symbol resolve(final int depth, final String name) {
        final Symbol direct = (Symbol)this.directMap.get(name);
        if (direct != null) {
            return direct;
        }
        switch (depth) {
            default: {
                return null;
            }
            case 4: {
                // A template wins over a fallback symbol of the same name.
                final SymbolTemplate template = (SymbolTemplate)this.typeMap.get(name);
                Object result;
                if (template != null) {
                    result = new WrappedSymbol(template, SymbolOrigin.TEMPLATE);
                }
                else {
                    final Symbol fallback = (Symbol)this.fallbackMap.get(name);
                    if (fallback == null) {
                        return null;
                    }
                    result = new WrappedSymbol(fallback, SymbolOrigin.DELEGATE);
                }
                return (Symbol)result;
            }
            case 1: {
                // If the policy has no delegate, depth-1 resolution stops here.
                if (this.policy.delegate == null) {
                    return null;
                }
                // The resolver is fetched from delegateProvider on every call and asked with the
                // same depth and name.
                final Symbol delegated = ((SymbolResolver)this.delegateProvider.get()).resolve(depth, name);
                if (delegated == null) {
                    return null;
                }
                return new WrappedSymbol(delegated, SymbolOrigin.DELEGATE);
            }
        }
    }
}
