/*
 * Seeks within an Ogg payload by granule position through a state machine. Each read call returns
 * a byte position for the caller to move the input to, -1 when no further move is needed, or a
 * negative code carrying the result. States 0 and 1 first jump near payloadEnd and walk pages to
 * learn the last granule, which is stored in totalGranules. startSeek or beginSeek then sets state
 * 2, which bisects the byte window by interpolating granules; state 3 then steps page by page to
 * the exact page. read and readWithInput run the same steps for two input types.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.EOFException;
import java.io.IOException;

public final class OggSeeker implements ExtractorSeeker, SeekStrategy {
   /**
    * Input position at the first read. The last-page scan returns it so the caller resumes where
    * it started.
    */
   public long initialPosition;
   /**
    * Granule being sought, clamped by startSeek and beginSeek to the range 0 through
    * totalGranules-1.
    */
   public long targetGranule;
   /**
    * searchStart and searchEnd are the byte bounds of the bisection window; once they are equal,
    * bisection has converged.
    */
   public long searchStart;
   public long searchEnd;
   /**
    * Granules known at the window's edges; their difference is the divisor when interpolating the
    * next probe.
    */
   public long searchStartGranule;
   public long searchEndGranule;
   public final Object streamReader;
   public final long payloadStart;
   public final long payloadEnd;
   // 0 start, 1 reading to the end, 2 bisecting, 3 skipping to the target page, 4 idle
   public byte state;
   /**
    * Granule of the last page, or 0 while unknown; a value of 0 makes both seek-map factories
    * return null.
    */
   public long totalGranules;
   /**
    * Page header parser that both read methods share; the constructors build it with mode byte 0
    * or 1.
    */
   public final Object pageReader;

   public OggSeeker(DataSource streamReader, long payloadStart, long payloadEnd, long firstPageSize, long totalGranules, boolean lastPage) {
      boolean valid;
      // Requires a non-negative start and a non-empty payload; otherwise checkArgument rejects the
      // arguments.
      if (payloadStart >= 0L && payloadEnd > payloadStart) {
         valid = true;
      } else {
         valid = false;
      }

      ArgumentChecks.checkArgument(valid);
      this.streamReader = streamReader;
      this.payloadStart = payloadStart;
      this.payloadEnd = payloadEnd;
      // If the first page covers the whole payload or is flagged as the last page, the given
      // granule total is final and no scan is needed (state 4). For example, payloadStart 0,
      // payloadEnd 5000 and firstPageSize 5000 give state 4.
      if (firstPageSize != payloadEnd - payloadStart && !lastPage) {
         this.state = 0;
      } else {
         this.totalGranules = totalGranules;
         this.state = 4;
      }

      this.pageReader = new OggPageReader((byte)0);
   }

   public OggSeeker(DataSource streamReader, long payloadStart, long payloadEnd, long firstPageSize, long totalGranules, boolean lastPage, boolean ignoredFlag) {
      // Same argument rule and start-state choice as the other constructor.
      PathShape.checkArgument(payloadStart >= 0L && payloadEnd > payloadStart);
      this.streamReader = streamReader;
      this.payloadStart = payloadStart;
      this.payloadEnd = payloadEnd;
      if (firstPageSize != payloadEnd - payloadStart && !lastPage) {
         this.state = 0;
      } else {
         this.totalGranules = totalGranules;
         this.state = 4;
      }

      this.pageReader = new OggPageReader((byte)1);
   }

   @Override
   public long read(ExtractorInput input) throws IOException {
      OggPageReader reader = (OggPageReader)this.pageReader;
      byte state = this.state;
      long payloadEnd = this.payloadEnd;
      // State 0 may first request a jump and state 1 goes straight to the last-page scan below.
      // State 2 bisects, state 3 skips pages, and any other state returns -1.
      if (state != 0) {
         if (state != 1) {
            if (state != 2) {
               if (state != 3) {
                  return -1L;
               }
            } else {
               long start = this.searchStart;
               long end = this.searchEnd;
               long nextPosition;
               // An empty window means bisection is finished, so control moves on to linear
               // skipping.
               if (start == end) {
                  nextPosition = -1L;
               } else {
                  long position = input.getPosition();
                  // If no page boundary exists before searchEnd, the caller is sent back to
                  // searchStart. If the input is already there, no page exists in the window, so
                  // an error is logged and 0 is returned.
                  if (!reader.skipToNextPage(input, end)) {
                     nextPosition = this.searchStart;
                     if (nextPosition == position) {
                        Logs.error("No ogg page can be found.");
                        return 0L;
                     }
                  } else {
                     reader.populate(input, false);
                     // Rewinds the peek so the page that was just inspected is still available to
                     // the next step.
                     input.resetPeekPosition();
                     long target = this.targetGranule;
                     long granule = reader.granulePosition;
                     long granuleDistance = target - granule;
                     int pageSize = reader.headerSize + reader.bodySize;
                     // Bisection stops when the target lies between 0 and 71999 granules past this
                     // page, because the remaining distance is left to page skipping.
                     if (granuleDistance >= 0L && granuleDistance < 72000L) {
                        nextPosition = -1L;
                     } else {
                        // A page past the target pulls the end in to this page's start; a page
                        // before it moves the start just past this page.
                        if (granuleDistance < 0L) {
                           this.searchEnd = position;
                           this.searchEndGranule = granule;
                        } else {
                           this.searchStart = input.getPosition() + pageSize;
                           this.searchStartGranule = granule;
                        }

                        long newEnd = this.searchEnd;
                        nextPosition = this.searchStart;
                        long range = newEnd - nextPosition;
                        // With under 100000 bytes left, the window is collapsed, so the next call
                        // switches to linear skipping.
                        if (range < 100000L) {
                           this.searchEnd = nextPosition;
                        } else {
                           long pageBytes = pageSize;
                           long pageCount = granuleDistance <= 0L ? 2L : 1L;
                           long offset = input.getPosition() - pageBytes * pageCount;
                           // Interpolates the probe: the granule distance times window bytes,
                           // divided by window granules, plus the position backed off one page
                           // (two when overshooting). The result is clamped to searchStart through
                           // searchEnd-1. For example, distance 500000, range 2000000 bytes,
                           // window granules 4000000 and offset 10000 give 250000+10000 = 260000.
                           long estimate = granuleDistance * range / (this.searchEndGranule - this.searchStartGranule) + offset;
                           String label = PlatformInfo.description;
                           nextPosition = Math.max(nextPosition, Math.min(estimate, newEnd + -1L));
                        }
                     }
                  }
               }

               if (nextPosition != -1L) {
                  return nextPosition;
               }

               // Bisection is finished; execution falls through into page-by-page skipping.
               this.state = 3;
            }

            // Reads pages forward until one's granule exceeds the target; searchStart and
            // searchStartGranule then describe the last page not past it.
            while (true) {
               reader.skipToNextPage(input, -1L);
               reader.populate(input, false);
               if (reader.granulePosition > this.targetGranule) {
                  input.resetPeekPosition();
                  this.state = 4;
                  // Encodes that page's granule as -(granule + 2), which keeps the result apart
                  // from -1; for example, granule 4800 returns -4802.
                  return -(this.searchStartGranule + 2L);
               }

               input.skipFully(reader.headerSize + reader.bodySize);
               this.searchStart = input.getPosition();
               this.searchStartGranule = reader.granulePosition;
            }
         }
      } else {
         // First call: records where reading began and moves to state 1 before any jump.
         long position = this.initialPosition = input.getPosition();
         this.state = 1;
         // Asks the caller to jump to 65307 bytes before payloadEnd. If the input is already at or
         // past that point, the scan starts right here.
         long lastPageSearchStart = -65307L + payloadEnd;
         if (lastPageSearchStart > position) {
            return lastPageSearchStart;
         }
      }

      // Clears the page reader before scanning for the last page.
      reader.type = 0;
      reader.granulePosition = 0L;
      reader.segmentCount = 0;
      reader.headerSize = 0;
      reader.bodySize = 0;
      if (reader.skipToNextPage(input, -1L)) {
         reader.populate(input, false);
         input.skipFully(reader.headerSize + reader.bodySize);
         long lastGranule = reader.granulePosition;
         // Walks pages until one has type bit 4 set, no next page is found, the position reaches
         // payloadEnd, or a header fails to populate, keeping the granule of each page that was
         // fully skipped.
         while ((reader.type & 4) != 4 && reader.skipToNextPage(input, -1L) && input.getPosition() < payloadEnd && reader.populate(input, true)) {
            int pageSize = reader.headerSize + reader.bodySize;
            try {
               input.skipFully(pageSize);
            } catch (EOFException e) {
               break;
            }

            lastGranule = reader.granulePosition;
         }

         this.totalGranules = lastGranule;
         this.state = 4;
         // The granule total is now known, and the caller is sent back to where reading began.
         return this.initialPosition;
      }

      // With no page found from here, Logger.endOfInput is called and 0 is returned.
      Logger.endOfInput();
      return 0L;
   }

   @Override
   public SeekMapInfo createSeekMap() {
      // No seek map is created until the granule total is known.
      return this.totalGranules != 0L ? new OggSeekMap(this) : null;
   }

   /**
    * Same steps as read for a PositionInput. The differences: state 4 returns -1, any unrecognised
    * state goes to SpanEnd.throwIllegalState, and the probe is clamped through
    * Constants.constrain.
    */
   @Override
   public long readWithInput(PositionInput input) throws ParserException, EOFException {
      OggPageReader reader = (OggPageReader)this.pageReader;
      byte state = this.state;
      long payloadEnd = this.payloadEnd;
      if (state != 0) {
         if (state != 1) {
            if (state != 2) {
               if (state != 3) {
                  if (state == 4) {
                     return -1L;
                  }

                  SpanEnd.throwIllegalState();
                  return 0L;
               }
            } else {
               long nextPosition;
               if (this.searchStart == this.searchEnd) {
                  nextPosition = -1L;
               } else {
                  long position = input.getPosition();
                  if (!reader.skipToNextPage(input, this.searchEnd)) {
                     nextPosition = this.searchStart;
                     if (nextPosition == position) {
                        Logs.error("No ogg page can be found.");
                        return 0L;
                     }
                  } else {
                     reader.populate(input, false);
                     input.resetPeekPosition();
                     long target = this.targetGranule;
                     long granule = reader.granulePosition;
                     long granuleDistance = target - granule;
                     int pageSize = reader.headerSize + reader.bodySize;
                     if (0L <= granuleDistance && granuleDistance < 72000L) {
                        nextPosition = -1L;
                     } else {
                        if (granuleDistance < 0L) {
                           this.searchEnd = position;
                           this.searchEndGranule = granule;
                        } else {
                           this.searchStart = input.getPosition() + pageSize;
                           this.searchStartGranule = reader.granulePosition;
                        }

                        long newEnd = this.searchEnd;
                        nextPosition = this.searchStart;
                        if (newEnd - nextPosition < 100000L) {
                           this.searchEnd = nextPosition;
                        } else {
                           long backtrack = pageSize * (granuleDistance <= 0L ? 2L : 1L);
                           long offset = input.getPosition() - backtrack;
                           long currentEnd = this.searchEnd;
                           long currentStart = this.searchStart;
                           // Same interpolation as in read, written as window bytes times granule
                           // distance over window granules, plus the page-adjusted offset, bounded
                           // to the window.
                           nextPosition = Constants.constrain(
                              (currentEnd - currentStart) * granuleDistance / (this.searchEndGranule - this.searchStartGranule) + offset,
                              currentStart,
                              currentEnd - 1L
                           );
                        }
                     }
                  }
               }

               if (nextPosition != -1L) {
                  return nextPosition;
               }

               this.state = 3;
            }

            while (true) {
               reader.skipToNextPage(input, -1L);
               reader.populate(input, false);
               if (reader.granulePosition > this.targetGranule) {
                  input.resetPeekPosition();
                  this.state = 4;
                  return -(this.searchStartGranule + 2L);
               }

               input.skipFully(reader.headerSize + reader.bodySize);
               this.searchStart = input.getPosition();
               this.searchStartGranule = reader.granulePosition;
            }
         }
      } else {
         long position = this.initialPosition = input.getPosition();
         this.state = 1;
         long lastPageSearchStart = payloadEnd - 65307L;
         if (lastPageSearchStart > position) {
            return lastPageSearchStart;
         }
      }

      reader.type = 0;
      reader.granulePosition = 0L;
      reader.segmentCount = 0;
      reader.headerSize = 0;
      reader.bodySize = 0;
      if (reader.skipToNextPage(input, -1L)) {
         reader.populate(input, false);
         input.skipFully(reader.headerSize + reader.bodySize);
         long lastGranule = reader.granulePosition;
         // Same page walk and stopping conditions as the scan in read.
         while ((reader.type & 4) != 4 && reader.skipToNextPage(input, -1L) && input.getPosition() < payloadEnd && reader.populate(input, true)) {
            int pageSize = reader.headerSize + reader.bodySize;
            try {
               // keeps the EOFException catch below valid for the compiler
               if (false) {
                  throw (EOFException)null;
               }

               input.skipFully(pageSize);
            } catch (EOFException e) {
               break;
            }

            lastGranule = reader.granulePosition;
         }

         this.totalGranules = lastGranule;
         this.state = 4;
         return this.initialPosition;
      }

      Logger.endOfInput();
      return 0L;
   }

   @Override
   public void startSeek(long granule) {
      long lastGranule = this.totalGranules + -1L;
      String label = PlatformInfo.description;
      // Clamps the target to 0 through totalGranules-1; with totalGranules 1000, a request of 5000
      // becomes 999 and a request of -3 becomes 0.
      this.targetGranule = Math.max(0L, Math.min(granule, lastGranule));
      this.state = 2;
      // Resets the window to the whole payload, spanning granules 0 to totalGranules, so every
      // seek bisects from scratch.
      this.searchStart = this.payloadStart;
      this.searchEnd = this.payloadEnd;
      this.searchStartGranule = 0L;
      this.searchEndGranule = this.totalGranules;
   }

   @Override
   public SeekPointMap createSeekPoints() {
      // No seek points are created until the granule total is known.
      return this.totalGranules != 0L ? new OggSeekPoints(this) : null;
   }

   @Override
   public void beginSeek(long granule) {
      // Same clamp and window reset as startSeek, done through Constants.constrain.
      this.targetGranule = Constants.constrain(granule, 0L, this.totalGranules - 1L);
      this.state = 2;
      this.searchStart = this.payloadStart;
      this.searchEnd = this.payloadEnd;
      this.searchStartGranule = 0L;
      this.searchEndGranule = this.totalGranules;
   }
}
