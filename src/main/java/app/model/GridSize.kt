/*
 * Column and row counts; rows is copied once into the inherited value.
 */
package app.model

class GridSize(
   var columns: Int,
    var rows: Int = 7
) :   IndexHolder(rows ) {

}
