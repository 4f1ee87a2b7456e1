/*
 * Deletes a file or directory tree depth first and returns false as soon as any child fails to
 * delete.
 */
package com.alnenor.utils

import java.io.File

/**
 * 文件工具类
 */
object FileUtils {
  /**
   * 递归删除文件或文件夹
   */
  fun deleteRecursively(dir: File): Boolean {
    if (dir.isDirectory) {
      val children = dir.list()
      if (children != null) {
        children.forEach { child ->
          val success = deleteRecursively(File(dir, child))
          if (!success) {
            return false
          }
        }
      }
    }
    return dir.delete()
  }
}
