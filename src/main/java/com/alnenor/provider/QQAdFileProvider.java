/*
 * Empty subclass of androidx FileProvider, sharing app files through content URIs.
 */
package com.alnenor.provider;

import androidx.core.content.FileProvider;

public class QQAdFileProvider extends FileProvider {
}
