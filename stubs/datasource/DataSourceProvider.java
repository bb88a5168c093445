// Stand-in for a media player's data source factory (outside code), written from its callers.
package datasource;

public interface DataSourceProvider {
    DataSourceFactory createDataSource();
}
