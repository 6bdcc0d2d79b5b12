// Stand-in for the host IDE's data context of an action.
package com.intellij.openapi.actionSystem

interface DataContext
