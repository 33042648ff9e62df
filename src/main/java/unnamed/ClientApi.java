package unnamed;

/**
 * Play services' connection to one API's client (GoogleApiManager's per-API holder), on which a
 * RemoteOperation runs; the operations name it only as the type of their argument.
 */
public abstract class ClientApi {
}
