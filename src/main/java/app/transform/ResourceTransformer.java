/*
 * Single-method contract for turning a Resource into another using codec Options.
 */
package app.transform;

import codec.Options;

import resource.Resource;

public interface ResourceTransformer {
  Resource transform(Resource resource, Options options);
}
