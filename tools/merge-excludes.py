#!/usr/bin/env python3
"""Resolve build-excludes.txt after a merge: a line stays only if every side still has it.
Usage: merge-excludes.py BASE OURS THEIRS > result   (files, one pattern a line). As a git merge driver:
  git config merge.excludes.driver "python3 tools/merge-excludes.py %O %A %B > %A.merged && mv %A.merged %A"
(.gitattributes names it for build-excludes.txt)."""
import sys
base, ours, theirs = (set(l.strip() for l in open(f) if l.strip()) for f in sys.argv[1:4])
keep = (ours & theirs) | ((ours | theirs) - base)  # new lines from either side (should be rare) stay too
for l in sorted(keep): print(l)
