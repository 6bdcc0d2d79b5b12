// Stand-in for the host IDE's project.
package com.intellij.openapi.project

/** The default project is a template with no real files. */
class Project(val isDefault: Boolean = false)
