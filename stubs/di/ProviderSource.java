// Stand-in for a truncated import: di.ProviderSource is inject.ProviderSource as Kotlin callers name it (without a type argument).
package di;

public interface ProviderSource extends inject.ProviderSource<Object> {
}
