package jb;

/**
 * Joins further query parameters to the ones a request already has.
 */
public abstract class ParametersContext {

    public abstract String getParametersWithContext(String base);
}
