/*
 * Marker type: a behavior is a namespace and adds no members.
 */
package uml_sc_core;

import solbedex.Namespace;

public interface Behavior extends Namespace {
}
