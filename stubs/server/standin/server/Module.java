package standin.server;

/**
 * One role's or job's endpoints. Every public class named *Handlers in this package that implements
 * Module is found by SchoolServer and asked to register its paths, so modules sit side by side.
 */
public interface Module {
  void register(SchoolServer server);
}
