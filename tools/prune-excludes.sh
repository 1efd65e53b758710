#!/bin/bash
# Compile; every file named in an error goes into build-excludes.txt; again until the build compiles.
# Usage, from the root of a checkout: tools/prune-excludes.sh [max-rounds]. Only [ERROR]/e: lines count
# (javac also names files in its INFO notes).
max=${1:-30}
for i in $(seq 1 $max); do
  mvn -B -ntp -o compile -Dkotlin.useDaemon=true > /tmp/iter-$$.log 2>&1
  if grep -q "BUILD SUCCESS" /tmp/iter-$$.log; then echo "round $i: compiles"; exit 0; fi
  grep -E "^\[ERROR\]|^e: " /tmp/iter-$$.log | grep -oE "target/build-src/[^ :]+\.(kt|java)" | sed 's|target/build-src/||' | sort -u > /tmp/iter-new-$$.txt
  n=$(wc -l < /tmp/iter-new-$$.txt)
  echo "round $i: $n failing files"
  if [ "$n" = 0 ]; then grep -E "ERROR|error:" /tmp/iter-$$.log | head -30; exit 1; fi
  cat /tmp/iter-new-$$.txt >> build-excludes.txt
  sort -u build-excludes.txt -o build-excludes.txt
done
