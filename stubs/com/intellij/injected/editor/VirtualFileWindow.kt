// Stand-in for the host IDE's file of an injected fragment.
package com.intellij.injected.editor

interface VirtualFileWindow
