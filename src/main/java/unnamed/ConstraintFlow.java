/*
 * Lays out a flow helper's widgets in the constraint solver. addToSolver picks a path by wrapMode:
 * it either lets each FlowItemHelper in helpers add its own constraints, or, in mode 2, builds a
 * grid. The grid chains a row of column heads and a column of row heads, then pins each grid cell
 * to them. resolveWidth and resolveHeight report a widget's size for a given maximum; for percent
 * sizing they push the new fixed size back through applyDimensions and flag the widget for
 * measuring. Mode 2 reads chainSizes and both chain arrays, and skips the grid if any of them is
 * null.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget$DimensionBehaviour;

import java.util.ArrayList;

public final class ConstraintFlow extends HelperLayout {
   public int horizontalStyle;
   public int verticalStyle;
   public int firstHorizontalStyle;
   public int firstVerticalStyle;
   public int lastHorizontalStyle;
   public int lastVerticalStyle;
   public float horizontalBias;
   public float verticalBias;
   public float firstHorizontalBias;
   public float firstVerticalBias;
   public float lastHorizontalBias;
   public float lastVerticalBias;
   public int horizontalGap;
   public int verticalGap;
   public int horizontalAlign;
   public int verticalAlign;
   /**
    * Chooses the path in addToSolver: 0, 1, 2 and 3 each add constraints, and other values add
    * none.
    */
   public int wrapMode;
   public int maxElementsWrap;
   public int orientation;
   /**
    * FlowItemHelper instances that wrap modes 0, 1 and 3 apply in list order.
    */
   public ArrayList helpers;
   /**
    * Row heads, chained top to bottom in mode 2.
    */
   public LayoutWidget[] verticalChainWidgets;
   /**
    * Column heads, chained left to right in mode 2.
    */
   public LayoutWidget[] horizontalChainWidgets;
   public int[] chainSizes;
   /**
    * Cells of the mode 2 grid; the first gridCount of them have their anchors reset on each pass.
    */
   public LayoutWidget[] gridWidgets;
   public int gridCount;

   /**
    * Returns 0 for a null widget. A height that is not MATCH_CONSTRAINT, or an unhandled match
    * mode, falls through to the current height. dimensionBehaviours must hold at least two
    * entries, with index 1 being vertical.
    */
   public final int resolveHeight(LayoutWidget widget, int maxHeight) {
      if (widget == null) {
         return 0;
      } else {
         ConstraintWidget$DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
         if (behaviours[1] == ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT) {
            int mode = widget.heightMatchMode;
            // Match mode 0 leaves the size to the solver, so no height is reported.
            if (mode == 0) {
               return 0;
            }

            if (mode == 2) {
               // Percent mode truncates: heightPercent 0.5 with maxHeight 301 gives 150.
               int h = (int)(widget.heightPercent * maxHeight);
               // Only a changed height is pushed back as FIXED, keeping the horizontal behaviour
               // and width, so an unchanged widget is not marked for measuring.
               if (h != widget.getHeight()) {
                  widget.measureRequested = true;
                  this.applyDimensions(widget, behaviours[0], widget.getWidth(), ConstraintWidget$DimensionBehaviour.FIXED, h);
               }

               return h;
            }

            if (mode == 1) {
               return widget.getHeight();
            }

            if (mode == 3) {
               // Ratio mode rounds half up: width 101 with dimensionRatio 0.75 gives 75.75 + 0.5,
               // truncated to 76.
               return (int)(widget.getWidth() * widget.dimensionRatio + 0.5F);
            }
         }

         return widget.getHeight();
      }
   }

   /**
    * Mirrors resolveHeight on the horizontal axis, using index 0 of dimensionBehaviours,
    * widthMatchMode and widthPercent; ratio mode derives the width from the height.
    */
   public final int resolveWidth(LayoutWidget widget, int maxWidth) {
      if (widget == null) {
         return 0;
      } else {
         ConstraintWidget$DimensionBehaviour[] behaviours = widget.dimensionBehaviours;
         if (behaviours[0] == ConstraintWidget$DimensionBehaviour.MATCH_CONSTRAINT) {
            int mode = widget.widthMatchMode;
            if (mode == 0) {
               return 0;
            }

            if (mode == 2) {
               int w = (int)(widget.widthPercent * maxWidth);
               if (w != widget.getWidth()) {
                  widget.measureRequested = true;
                  // A changed width is applied as FIXED, while the vertical behaviour and height
                  // are kept.
                  this.applyDimensions(widget, ConstraintWidget$DimensionBehaviour.FIXED, w, behaviours[1], widget.getHeight());
               }

               return w;
            }

            if (mode == 1) {
               return widget.getWidth();
            }

            if (mode == 3) {
               return (int)(widget.getHeight() * widget.dimensionRatio + 0.5F);
            }
         }

         return widget.getWidth();
      }
   }

   @Override
   public final void addToSolver(LayoutSolver system, boolean optimize) {
      ArrayList helperList = this.helpers;
      // Superclass constraints go in first, then the connections for the chosen mode.
      super.addToSolver(system, optimize);
      LayoutContainer container = this.container;
      // Right-to-left comes from the container; with no container, the flow is laid out left to
      // right.
      boolean isRtl = container != null && container.rtl;
      int mode = this.wrapMode;
      // Mode 0 applies only the first helper, flagged as last. Modes 1 and 3 apply every helper
      // with its index and a flag for the final one. Mode 2 builds the grid.
      if (mode != 0) {
         if (mode != 1) {
            if (mode != 2) {
               if (mode == 3) {
                  int helperCount = helperList.size();

                  for(int i = 0; i < helperCount; ++i) {
                     ((FlowItemHelper)helperList.get(i)).apply(i, isRtl, i == helperCount - 1);
                  }
               }
            } else if (this.chainSizes != null && this.horizontalChainWidgets != null && this.verticalChainWidgets != null) {
               // Anchors from an earlier pass are cleared before the grid is connected again.
               for(int i = 0; i < this.gridCount; ++i) {
                  this.gridWidgets[i].resetAnchors();
               }

               int[] chainSizes = this.chainSizes;
               // chainSizes holds the column count at index 0 and the row count at index 1.
               int horizontalChainLength = chainSizes[0];
               int verticalChainLength = chainSizes[1];
               float horizontalBias = this.horizontalBias;
               LayoutWidget previous = null;

               for(int i = 0; i < horizontalChainLength; ++i) {
                  int pos = i;
                  // In RTL the head row is walked from its end and the bias is mirrored, so 0.3
                  // becomes 0.7.
                  if (isRtl) {
                     pos = horizontalChainLength - i - 1;
                     horizontalBias = 1.0F - this.horizontalBias;
                  }

                  LayoutWidget widget = this.horizontalChainWidgets[pos];
                  if (widget != null) {
                     WidgetAnchor left = widget.leftAnchor;
                     if (widget.visibility != 8) {
                        // Only the widget at index 0 takes the flow's left edge, chain style and
                        // bias. Widgets with visibility 8 are skipped and never become previous.
                        if (i == 0) {
                           widget.connect(left, this.leftAnchor, this.leftPadding);
                           widget.horizontalChainStyle = this.horizontalStyle;
                           widget.horizontalBiasPercent = horizontalBias;
                        }

                        if (i == horizontalChainLength - 1) {
                           widget.connect(widget.rightAnchor, this.rightAnchor, this.rightPadding);
                        }

                        // Each visible widget is linked to the previous visible one in both
                        // directions, with horizontalGap on its left side and 0 on the other,
                        // which forms the chain.
                        if (i > 0 && previous != null) {
                           WidgetAnchor right = previous.rightAnchor;
                           widget.connect(left, right, this.horizontalGap);
                           previous.connect(right, left, 0);
                        }

                        previous = widget;
                     }
                  }
               }

               // The row-head chain follows the same pattern vertically, with no RTL reordering,
               // using topPadding, verticalGap and verticalBias.
               for(int i = 0; i < verticalChainLength; ++i) {
                  LayoutWidget widget = this.verticalChainWidgets[i];
                  if (widget != null) {
                     WidgetAnchor top = widget.topAnchor;
                     if (widget.visibility != 8) {
                        if (i == 0) {
                           widget.connect(top, this.topAnchor, this.topPadding);
                           widget.verticalChainStyle = this.verticalStyle;
                           widget.verticalBiasPercent = this.verticalBias;
                        }

                        if (i == verticalChainLength - 1) {
                           widget.connect(widget.bottomAnchor, this.bottomAnchor, this.bottomPadding);
                        }

                        if (i > 0 && previous != null) {
                           WidgetAnchor bottom = previous.bottomAnchor;
                           widget.connect(top, bottom, this.verticalGap);
                           previous.connect(bottom, top, 0);
                        }

                        previous = widget;
                     }
                  }
               }

               for(int i = 0; i < horizontalChainLength; ++i) {
                  for(int j = 0; j < verticalChainLength; ++j) {
                     // Cells are row-major by default: with 3 columns and 2 rows, i=1 and j=1 give
                     // index 1*3 + 1... that is, 1 + 1*3 = 4. Orientation 1 makes the grid
                     // column-major, giving 1*2 + 1 = 3.
                     int pos = j * horizontalChainLength + i;
                     if (this.orientation == 1) {
                        pos = i * verticalChainLength + j;
                     }

                     LayoutWidget[] gridWidgets = this.gridWidgets;
                     // Indexes past the end of gridWidgets are skipped, so a partly filled last
                     // row or column is allowed.
                     if (pos < gridWidgets.length) {
                        LayoutWidget widget = gridWidgets[pos];
                        if (widget != null && widget.visibility != 8) {
                           LayoutWidget left = this.horizontalChainWidgets[i];
                           LayoutWidget top = this.verticalChainWidgets[j];
                           // A cell takes the left and right edges of its column head and the top
                           // and bottom edges of its row head; a head is not connected to itself.
                           if (widget != left) {
                              widget.connect(widget.leftAnchor, left.leftAnchor, 0);
                              widget.connect(widget.rightAnchor, left.rightAnchor, 0);
                           }

                           if (widget != top) {
                              widget.connect(widget.topAnchor, top.topAnchor, 0);
                              widget.connect(widget.bottomAnchor, top.bottomAnchor, 0);
                           }
                        }
                     }
                  }
               }
            }
         } else {
            int helperCount = helperList.size();

            for(int i = 0; i < helperCount; ++i) {
               ((FlowItemHelper)helperList.get(i)).apply(i, isRtl, i == helperCount - 1);
            }
         }
      } else if (helperList.size() > 0) {
         ((FlowItemHelper)helperList.get(0)).apply(0, isRtl, true);
      }

      // needsUpdate is cleared on every path, including modes that add no constraints.
      this.needsUpdate = false;
   }
}
