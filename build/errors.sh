#!/usr/bin/env bash
# Developer tool: compiles the whole main version (every source but those build/left-out.txt
# names with their reasons, whatever
# the pom excludes) in its own build directory and writes the compile errors per file.
# Usage: build/errors.sh [build-dir]   (default target-errors); Kotlin first, then javac.
# Writes <dir>/kotlin-errors.txt, <dir>/java-errors.txt and prints a count per file.
set -uo pipefail
cd "$(dirname "$0")/.."
B=$(readlink -f "${1:-target-errors}")
M="$HOME/.m2/repository"
mkdir -p "$B"
mvn -o -q -B generate-sources -Dbuild.dir="$B" -Dapp.excludes="$(cut -f1 build/left-out.txt)" || exit 1
[ -s "$B/jars.cp" ] && [ "$B/jars.cp" -nt pom.xml ] || mvn -o -q -B dependency:build-classpath -Dbuild.dir="$B" -Dmdep.outputFile="$B/jars.cp" >/dev/null
cp="$(tr ':' '\n' < "$B/jars.cp" | grep '\.jar$' | tr '\n' ':')$B/classes"
K=$M/org/jetbrains/kotlin
kc="$K/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$K/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar"
kc="$kc:$K/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar:$K/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar"
kc="$kc:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar"
kc="$kc:$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar"
rm -rf "$B/kout" "$B/jout"; mkdir -p "$B/kout" "$B/jout"
java -Xmx3g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 \
  -Xplugin="$K/kotlin-parcelize-compiler/2.2.21/kotlin-parcelize-compiler-2.2.21.jar" \
  -cp "$cp" -d "$B/kout" "$B/src" "$B/generated-sources/aapt" > "$B/kotlin-errors.txt" 2>&1
find "$B/src" "$B/generated-sources/aapt" -name '*.java' > "$B/java-files.txt"
javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d "$B/jout" -cp "$cp:$B/kout" @"$B/java-files.txt" > "$B/java-errors.txt" 2>&1
echo "Kotlin errors: $(grep -c '^error:\|: error:' "$B/kotlin-errors.txt")   Java errors: $(grep -c ': error:' "$B/java-errors.txt")"
cat "$B/kotlin-errors.txt" "$B/java-errors.txt" | grep -oE '[^/ ]+/[^/ :]+\.(java|kt):[0-9]+(:[0-9]+)?: error' \
  | sed -E 's/:[0-9]+(:[0-9]+)?: error//' | sort | uniq -c | sort -rn
