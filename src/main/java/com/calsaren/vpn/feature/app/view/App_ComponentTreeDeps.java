/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.calsaren.vpn.feature.app.view;

public final class App_ComponentTreeDeps {
}
